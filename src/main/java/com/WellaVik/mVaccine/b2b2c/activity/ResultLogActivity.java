package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.WellaVik.mVaccine.b2b2c.util.AppScanStore;
import com.WellaVik.mVaccine.b2b2c.util.ConfigEntry;
import com.lormerex.hana.auth.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The list of detected apps. A tap opens an app's uninstall screen. The close button returns 1010 once no detected
 * app is left installed; with detected apps still installed the screen ends without a result.
 */
public final class ResultLogActivity extends Activity {

    /**
     * Holds the package names by list position. It is cleared and refilled together with the
     * adapter, so a tap's position maps to its package.
     */
    private final List<String> packages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_result_log);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.scan_result_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packages.get(position)))));
        findViewById(R.id.scan_result_close).setOnClickListener(v -> {
            // The list holds only installed packages, because populate removes the rest.
            if (packages.isEmpty()) {
                setResult(1010);
            }
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ScanActivity.sharedStore == null) {
            // the scan screen's store, opened as the scan screen opens it
            ScanActivity.sharedStore = AppScanStore.create(getApplicationContext(), ConfigEntry.decode(""), null, 1);
        }
        ArrayList items = ScanActivity.sharedStore.loadPackages();
        // Runs before the list is filled, so uninstalled packages are left out and every row has a
        // label.
        ScanActivity.sharedStore.populate(getPackageManager(), items);
        packages.clear();
        adapter.clear();
        for (Object o : items) {
            Map item = (Map) o;
            packages.add((String) item.get(AppScanStore.KEY_PACKAGE));
            adapter.add(item.get(AppScanStore.KEY_LABEL) + " (" + item.get(AppScanStore.KEY_PACKAGE) + ")\n"
                    + item.get(AppScanStore.KEY_DETECTION));
        }
    }
}
