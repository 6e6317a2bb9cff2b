/*
 * Loads the address data shipped with the app through AddressDao under Robolectric. It checks the
 * provinces and their order, then turns one province, district and subdistrict into coordinates.
 */
package app.data;

import com.google.android.gms.maps.model.LatLng;
import com.jallavik.android.doctorme.model.LocationAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddressDaoTest {

    @Test
    public void readsTheShippedAddressesAndTheirCoordinates() throws Exception {
        AddressDao dao = new AddressDao(RuntimeEnvironment.getApplication());

        assertEquals(Arrays.asList("กรุงเทพมหานคร", "ขอนแก่น", "เชียงใหม่"), dao.getProvinces());
        LocationAddress address = dao.findAddress("กรุงเทพมหานคร", "ราชเทวี", "ทุ่งพญาไท");
        LatLng point = dao.getCoordinates(address);
        // A delta of 1e-6 allows only rounding error, so the stored point must be 13.759 and
        // 100.534 to the third decimal.
        assertEquals(13.759, point.latitude, 1e-6);
        assertEquals(100.534, point.longitude, 1e-6);
    }
}
