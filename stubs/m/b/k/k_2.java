// Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name m.b.k.k_2. It
// is the real-name AppCompatActivity (which it extends), so an activity based on k_2 is also an
// AppCompatActivity, a FragmentActivity and an m.m.d.d.
package m.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class k_2 extends AppCompatActivity {
}
