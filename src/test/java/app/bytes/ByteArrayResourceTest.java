/*
 * Checks that a ByteArrayResource returns the same array it was built with, reports its length and
 * array class, still holds that array after recycle, and rejects a null array.
 */
package app.bytes;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class ByteArrayResourceTest {

    @Test
    public void holdsItsBytesThroughRecycle() {
        byte[] bytes = {1, 2, 3};
        ByteArrayResource resource = new ByteArrayResource(bytes);

        assertSame(bytes, resource.get());
        assertEquals(3, resource.getSize());
        assertEquals(byte[].class, resource.getResourceClass());
        resource.recycle();
        assertSame(bytes, resource.get());

        assertThrows(NullPointerException.class, () -> new ByteArrayResource(null));
    }
}
