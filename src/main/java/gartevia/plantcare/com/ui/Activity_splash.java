package gartevia.plantcare.com.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.utils.PermissionUtil;

/**
 * Launcher. Builds the database helper (copying the bundled database on first run), asks for the
 * permissions not yet granted and then, whatever the answer, opens the home screen. No database
 * file is downloaded ("dataBaseUpdated" is "false"); "update" is "true" so home runs its server sync.
 */
public class Activity_splash extends AppCompatActivity {
    private static final int PERMISSIONS_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        DatabaseHelper.getInstance(this);

        if (PermissionUtil.needRequestPermission()) {
            String[] deniedPermissions = PermissionUtil.getDeniedPermission(this);
            if (deniedPermissions.length != 0) {
                PermissionHelper.requestPermissions(this, deniedPermissions, PERMISSIONS_REQUEST);
                return;
            }
        }
        startMain();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startMain();
    }

    private void startMain() {
        Intent intent = new Intent(this, Activity_main.class);
        intent.putExtra("update", "true");
        intent.putExtra("dataBaseUpdated", "false");
        startActivity(intent);
        finish();
    }
}
