/*
 * Inflates the settings layout and fills its version text from the package manager.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wallpaper.wallisyn.R;

/** The settings tab: the app's name and version. */
public class SettingsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        TextView version = view.findViewById(R.id.tv_version);
        try {
            // Flag 0 asks for no extra package details. Any exception, such as
            // NameNotFoundException, leaves the text empty instead of crashing the tab.
            version.setText(requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName);
        } catch (Exception e) {
            version.setText("");
        }
        return view;
    }
}
