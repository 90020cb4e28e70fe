package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the frame editors.
 */
public class BaseActivity extends AppCompatActivity {
}
