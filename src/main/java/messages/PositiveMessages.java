/*
 * Holds a fixed list of Thai encouragement strings. They are reached through the single Companion
 * instance stored in a static field of the same name.
 */
package messages;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The cheering messages shown after a "fine" report when no theme gives its own.
 */
public class PositiveMessages {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * The constructor is private, so the static Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * Builds a new mutable list on every call. A caller may shuffle or change it without
         * affecting later calls.
         */
        public ArrayList<String> getMessages() {
            return new ArrayList<>(Arrays.asList(
                    "สุขภาพดีเป็นลาภอันประเสริฐ รักษาไว้ให้ดีนะ",
                    "เยี่ยมมาก! ดื่มน้ำให้พอ แล้วพักผ่อนให้เต็มที่",
                    "วันนี้สดใส ออกไปเดินเล่นยืดเส้นยืดสายกันเถอะ",
                    "ดีใจด้วยที่สบายดี กินผักผลไม้ให้ครบทุกวันนะ",
                    "แข็งแรงแบบนี้ ชวนคนในบ้านมาออกกำลังกายด้วยกัน"));
        }
    }
}
