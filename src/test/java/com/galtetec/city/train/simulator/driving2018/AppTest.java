/*
 * Robolectric tests check what the packaged manifest and resources declare: the launcher activity
 * with its title, icon and theme, that every generated id in both R classes names its own type and
 * entry, and that LoadingImageView attributes parse from a raw attribute set.
 */
package com.galtetec.city.train.simulator.driving2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsLauncherWithNameIconAndTheme() throws Exception {
        // setup() drives the activity through create, start and resume, so a manifest or theme
        // error fails here.
        var activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertEquals(UnityPlayerActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
        assertEquals("Train Game", activity.getTitle().toString());
        assertEquals(R.drawable.app_icon, activity.getApplicationInfo().icon);
        assertEquals(R.style.UnityThemeSelector,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme);
    }

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        var res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> r : new Class<?>[] {R.class, com.galtetec.city.train.simulator.driving2018.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                // styleable holds int arrays and attribute indexes rather than resource ids, so
                // getInt or the lookups would fail on its fields.
                if (type.getSimpleName().equals("styleable")) continue;
                for (var field : type.getFields()) {
                    // Static fields are read with a null receiver; the type name must match the
                    // nested class, e.g. drawable for R.drawable.
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(field.getInt(null)));
                    assertEquals(field.getName(), res.getResourceEntryName(field.getInt(null)));
                }
            }
        }
    }

    @Test
    public void readsLoadingImageViewAttributes() {
        var a = RuntimeEnvironment.getApplication().obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        // The enum name is resolved through the attribute's declared values; the -1 default marks
        // a missing attribute.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        // A zero delta works because 1.5 is exact in binary floating point.
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }
}
