/*
 * Shows the activity_fin layout and holds no state; Batball2 opens it once the score reaches 2000.
 */
package obtaza.nicolelandscaping.superbat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FinActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fin);

    }
}
