/*
 * Shows the activity_loading2 layout and does nothing else: no game view, timer or state.
 */
package obtaza.nicolelandscaping.superbat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Loading2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading2);
    }
}
