/*
 * Runs under Robolectric against the app's generated resource class and checks that each declared
 * resource id resolves and loads. Each test passes one or more nested id classes to forEachId,
 * which reads every public static int field by reflection and hands its name and value to a check
 * lambda. The context and resources fields are shared by all the tests.
 */
package com.tormeria.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Robolectric's application context resolves ids against the app's packaged resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /** Calls check with the name and id of each field of R's nested class. */
    private static void forEachId(Class<?> type, IdCheck check) throws Exception {
        Field[] fields = type.getFields();
        // Fails when a nested class has no fields, since the loop would otherwise pass while
        // checking nothing.
        assertTrue(type.getSimpleName() + " has fields", fields.length > 0);
        for (Field field : fields) {
            // getInt(null) reads the static field, so every field of the given class must be an
            // int.
            check.accept(field.getName(), field.getInt(null));
        }
    }

    private interface IdCheck {
        void accept(String name, int id) throws Exception;
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // styleable is skipped because it holds int arrays such as MyViewPager, which getInt
            // cannot read.
            if (type == R.styleable.class) continue;
            // For example, field beauty_mh_001 of R.string must resolve to
            // com.tormeria.beauty:string/beauty_mh_001.
            String prefix = "com.tormeria.beauty:" + type.getSimpleName() + "/";
            forEachId(type, (name, id) -> assertEquals(prefix + name, resources.getResourceName(id)));
        }
    }

    @Test
    public void stringsGiveTheirText() throws Exception {
        forEachId(R.string.class, (name, id) -> assertFalse(name, context.getString(id).isEmpty()));
        assertEquals("美白", context.getString(R.string.beauty_mh_meibai));
        assertEquals("beauty_mh_001", context.getString(R.string.beauty_mh_001));
    }

    @Test
    public void colorsAndDimensionsRead() throws Exception {
        // The value is discarded; the check passes as long as getColor does not throw for the id.
        forEachId(R.color.class, (name, id) -> context.getColor(id));
        assertEquals(0, context.getColor(R.color.transparent));
        assertEquals(0xFFFFFFFF, context.getColor(R.color.white));
        // A dimension of zero or less fails this check.
        forEachId(R.dimen.class, (name, id) -> assertTrue(name, resources.getDimension(id) > 0));
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // The parent only supplies layout params, and passing false to inflate leaves it empty for
        // the next layout.
        FrameLayout parent = new FrameLayout(context);
        forEachId(R.layout.class, (name, id) ->
                assertNotNull(name, LayoutInflater.from(context).inflate(id, parent, false)));
    }

    @Test
    public void everyDrawableAndMipmapLoads() throws Exception {
        IdCheck loads = (name, id) -> assertNotNull(name, context.getDrawable(id));
        forEachId(R.drawable.class, loads);
        forEachId(R.mipmap.class, loads);
    }

    @Test
    public void canScrollReadsThroughTheStyleable() {
        for (boolean canScroll : new boolean[] {true, false}) {
            AttributeSet attrs = Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.canScroll, String.valueOf(canScroll)).build();
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager);
            // The fallback is the opposite of the expected value, so a missing attribute cannot
            // pass.
            assertEquals(canScroll, array.getBoolean(R.styleable.MyViewPager_canScroll, !canScroll));
            // Each TypedArray is recycled before the next loop pass obtains another one.
            array.recycle();
        }
    }
}
