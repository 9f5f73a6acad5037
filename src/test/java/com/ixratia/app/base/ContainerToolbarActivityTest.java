/*
 * Drives ContainerToolbarActivity through the intent that newInstance builds. It checks that the
 * activity places the named fragment in R.id.container under the given title, and that it finishes
 * when no fragment name is given. It also checks that LoadFrameLayout shows or hides its content
 * view by state.
 */
package com.ixratia.app.base;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ixratia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContainerToolbarActivityTest {

    /**
     * An empty fragment, so the test can find it in the container by type.
     */
    public static class ShownFragment extends Fragment {
    }

    @Test
    public void hostsTheNamedFragmentUnderTheTitle() {
        ContainerToolbarActivity activity = Robolectric.buildActivity(ContainerToolbarActivity.class,
                ContainerToolbarActivity.newInstance(RuntimeEnvironment.getApplication(), "阅读历史",
                        ShownFragment.class.getName())).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ShownFragment);
        assertEquals("阅读历史", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void finishesWithoutAFragmentName() {
        // A null fragment class name leaves nothing to host; setup() still completes, and the
        // activity marks itself finishing.
        ContainerToolbarActivity activity = Robolectric.buildActivity(ContainerToolbarActivity.class,
                ContainerToolbarActivity.newInstance(RuntimeEnvironment.getApplication(), "x", null)).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadFrameLayoutShowsOneStateAtATime() {
        LoadFrameLayout layout = new LoadFrameLayout(RuntimeEnvironment.getApplication());
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        layout.setContentView(content);
        // State 0 reports loading and hides the content as INVISIBLE, so it keeps its space. State
        // 3 reports content and shows the view again.
        layout.bind(0);
        assertTrue(layout.isLoading());
        assertEquals(android.view.View.INVISIBLE, content.getVisibility());
        layout.bind(3);
        assertTrue(layout.isContent());
        assertEquals(android.view.View.VISIBLE, content.getVisibility());
    }
}
