/*
 * Robolectric tests that check the overlay package's manifest and resources by loading them
 * through the test application. One test parses the compiled manifest for the overlay tag's target
 * and priority. The others use reflection over the generated R classes to confirm that every
 * colour and drawable id resolves to its own name and type, then spot-check a few values.
 */
package overlay.nexgrhangouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    /**
     * The parser looks up android-prefixed attributes by this namespace URI, not by the prefix.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void manifestDeclaresOverlayForTarget() throws Exception {
        XmlResourceParser parser = RuntimeEnvironment.getApplication().getAssets()
                .openXmlResourceParser("AndroidManifest.xml");
        String target = null;
        int priority = -1;
        // Walks every event to the end, so if several overlay tags appear, the last one's values
        // win. If none appear, target stays null and priority stays -1, and both assertions fail.
        for (int type; (type = parser.next()) != XmlPullParser.END_DOCUMENT; ) {
            if (type == XmlPullParser.START_TAG && parser.getName().equals("overlay")) {
                target = parser.getAttributeValue(ANDROID, "targetPackage");
                priority = parser.getAttributeIntValue(ANDROID, "priority", -1);
            }
        }
        assertEquals("com.google.android.talk", target);
        // The bounds are inclusive. A missing priority attribute yields the default -1 and fails
        // here.
        assertTrue("priority " + priority, priority >= 0 && priority <= 9999);
    }

    @Test
    public void everyColourResolvesUnderItsName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each public static field of the generated class holds a resource id. A colour filed
        // under another type or entry name fails with the field name as its message.
        for (Field field : R.color.class.getFields()) {
            int id = field.getInt(null);
            assertEquals(field.getName(), "color", res.getResourceTypeName(id));
            assertEquals(field.getName(), res.getResourceEntryName(id));
        }
        // The expected values are ARGB ints; for example, alpha 0x8a is 138 of 255, about 54
        // percent.
        assertEquals(0xff000000, res.getColor(R.color.solid_black, null));
        assertEquals(0x00000000, res.getColor(R.color.clear, null));
        assertEquals(0x80ffffff, res.getColor(R.color.translucent_white, null));
        assertEquals(0x8a000000, res.getColor(R.color.text_black_54_percent, null));
        assertEquals(0xff9e9e9e, res.getColor(R.color.quantum_grey500, null));
    }

    @Test
    public void everyDrawableLoadsUnderItsName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Field field : R.drawable.class.getFields()) {
            int id = field.getInt(null);
            assertEquals(field.getName(), "drawable", res.getResourceTypeName(id));
            assertEquals(field.getName(), res.getResourceEntryName(id));
            // Non-null means each drawable file actually inflates, not just that its id exists.
            assertNotNull(field.getName(), res.getDrawable(id, null));
        }
        assertEquals(120, res.getDrawable(R.drawable.avatar_blue_120, null).getIntrinsicWidth());
    }
}
