package b0.b.c;

import androidx.appcompat.app.AppCompatActivity;

// Adapts androidx.appcompat.app.AppCompatActivity (appcompat 1.3.1).
public class o extends AppCompatActivity {

    public o() {
        super();
    }
}
