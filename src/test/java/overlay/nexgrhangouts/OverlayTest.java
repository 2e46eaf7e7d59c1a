package overlay.nexgrhangouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void manifestDeclaresOverlayForTarget() throws Exception {
        XmlResourceParser parser = RuntimeEnvironment.getApplication().getAssets()
                .openXmlResourceParser("AndroidManifest.xml");
        String target = null;
        int priority = -1;
        for (int type; (type = parser.next()) != XmlPullParser.END_DOCUMENT; ) {
            if (type == XmlPullParser.START_TAG && parser.getName().equals("overlay")) {
                target = parser.getAttributeValue(ANDROID, "targetPackage");
                priority = parser.getAttributeIntValue(ANDROID, "priority", -1);
            }
        }
        assertEquals("com.google.android.talk", target);
        assertTrue("priority " + priority, priority >= 0 && priority <= 9999);
    }
}
