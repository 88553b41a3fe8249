package obtaza.nicolelandscaping.superbat;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Loading2ActivityTest {

    @Test
    public void showsItsLayout() {
        Loading2Activity activity = Robolectric.buildActivity(Loading2Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("Cargando", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
