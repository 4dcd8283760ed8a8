/*
 * Inflates the full-screen native ad page. Once its views exist, it asks the host activity to
 * place an adaptive native ad in the frameAdContainer view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AdActivity;
import androidx.fragment.app.Fragment;

/**
 * A full-screen native ad page between the intro pages. The host activity loads the ad into the
 * page's container.
 */
public class NativeAdFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.app_fragment_full_native_ad, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Under any other kind of host activity the page stays an empty container.
        if (getActivity() instanceof AdActivity) {
            ((AdActivity) getActivity()).displayAdaptiveNativeAdToView(view.findViewById(R.id.frameAdContainer));
        }
    }
}
