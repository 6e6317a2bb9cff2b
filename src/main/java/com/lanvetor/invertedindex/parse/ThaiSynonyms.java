package com.lanvetor.invertedindex.parse;

import java.util.HashMap;

public class ThaiSynonyms {

    /**
     * Returns a new HashMap on each call, so a caller can change its copy without affecting other
     * callers. Looking up a word with no entry gives null from HashMap.get.
     */
    public static HashMap<String, String[]> getSynonyms() {
        // Keys are unique, so a second put for the same word would replace the first list. Every
        // word appears as a key only once below.
        HashMap<String, String[]> d = new HashMap<>();

        d.put("ตาแดง", new String[]{"ตา", "แดง", "ตาอักเสบ"});
        d.put("ตาอักเสบ", new String[]{"ตาแดง"});

        d.put("คอพอก", new String[]{"เจ็บคอ"});
        d.put("เจ็บคอ", new String[]{"ไอ"});
        d.put("ไอ", new String[]{"เจ็บคอ"});

        d.put("ปาก", new String[]{"ร้อนใน", "แผล", "ลิ้น", "เหงือก"});
        d.put("ร้อนใน", new String[]{"ปาก", "แผล", "ลิ้น", "เหงือก"});

        d.put("ปวดหัว", new String[]{"เป็นไข้", "มึน", "ไมเกรน"});
        d.put("ปวดศีรษะ", new String[]{"เป็นไข้", "มึน", "ไมเกรน"});
        d.put("ไมเกรน", new String[]{"ปวดหัว", "ปวดศีรษะ"});

        d.put("ไข้", new String[]{"ตัวร้อน", "หวัด", "ปวดหัว", "ปวดศีรษะ"});

        d.put("หวัด", new String[]{"ไข้", "ตัวร้อน"});
        d.put("ตัวร้อน", new String[]{"ไข้", "หวัด"});

        d.put("ท้องเสีย", new String[]{"ท้องเดิน"});

        // In groups like this one, each member lists the other members of its group, so a lookup
        // on any member reaches the rest.
        d.put("ไข่", new String[]{"รังไข่", "อัณฑะ", "ควย", "หำ"});
        d.put("อัณฑะ", new String[]{"ไข่", "ควย", "หำ"});
        d.put("ควย", new String[]{"อัณฑะ", "ไข่", "หำ"});
        d.put("หำ", new String[]{"ควย", "ไข่", "อัณฑะ"});

        d.put("จิ๋ม", new String[]{"หี", "หอย", "มดลูก", "ปากมดลูก"});
        d.put("หอย", new String[]{"หี", "จิ๋ม", "มดลูก", "ปากมดลูก"});
        d.put("หี", new String[]{"หอย", "จิ๋ม", "มดลูก", "ปากมดลูก"});

        d.put("ใจ", new String[]{"หัวใจ", "จิตใจ"});
        d.put("หัวใจ", new String[]{"ใจ", "จิตใจ"});
        d.put("จิตใจ", new String[]{"หัวใจ", "จิตใจ"});
        d.put("อกหัก", new String[]{"หัวใจ", "จิตใจ"});


        // Each of these seven keys lists the other six words of the group, so the group is fully
        // connected in both directions.
        d.put("คลื่นไส้", new String[]{"เมา", "มึน", "เวียนหัว", "วิงเวียน", "อ้วก", "อาเจียน"});
        d.put("เมา", new String[]{"คลื่นไส้", "มึน", "เวียนหัว", "วิงเวียน", "อ้วก", "อาเจียน"});
        d.put("มึน", new String[]{"เมา", "คลื่นไส้", "เวียนหัว", "วิงเวียน", "อ้วก", "อาเจียน"});
        d.put("เวียนหัว", new String[]{"เมา", "มึน", "คลื่นไส้", "วิงเวียน", "อ้วก", "อาเจียน"});
        d.put("วิงเวียน", new String[]{"เมา", "มึน", "เวียนหัว", "คลื่นไส้", "อ้วก", "อาเจียน"});
        d.put("อ้วก", new String[]{"เมา", "มึน", "เวียนหัว", "วิงเวียน", "คลื่นไส้", "อาเจียน"});
        d.put("อาเจียน", new String[]{"เมา", "มึน", "เวียนหัว", "วิงเวียน", "อ้วก", "คลื่นไส้"});

        d.put("ข้อ", new String[]{"เกาต์", "เข่า", "กระดูก", "ขา", "เมื่อย"});
        d.put("เข่า", new String[]{"ข้อ", "เข่า", "กระดูก", "ขา", "เมื่อย"});
        d.put("กระดูก", new String[]{"เข่า", "ข้อ"});

        d.put("ฉี่", new String[]{"ปัสสาวะ"});
        d.put("ปัสสาวะ", new String[]{"ฉี่"});

        d.put("เลือด", new String[]{"แผล", "โลหิต"});
        d.put("โลหิต", new String[]{"เลือด"});
        d.put("แผล", new String[]{"เลือด"});

        d.put("หิว", new String[]{"ปวดท้อง", "อาหาร"});
        d.put("อ้วน", new String[]{"หิว", "ปวดท้อง", "อาหาร"});

        d.put("ประจำเดือน", new String[]{"มดลูก", "ไข้"});
        d.put("มดลูก", new String[]{"ประจำเดือน"});

        d.put("เศร้า", new String[]{"ใจ", "กังวล", "เครียด", "วิตก", "ซึม"});
        d.put("หงุดหงิด", new String[]{"กังวล", "เครียด", "วิตก"});
        d.put("เท้า", new String[]{"ตีน"});

        d.put("ท้อง", new String[]{"ไส้", "ลำไส้"});

        return d;
    }

}
