/*
 * One intro page whose layout id arrives in its arguments. Its optional next button asks the host
 * OnboardActivity to go to the next page. The button's visibility follows the host's ad state: it
 * is checked when the view is created and each time the pager shows the page, and the host can
 * also push it through setAdVisible.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cynedor.radar.weatherforecast.activity.OnboardActivity;

/**
 * One intro page, built from the layout given to newInstance. Its "next" button shows once the
 * intro's ad has loaded or failed (setAdVisible, or getIntroAdReady for pages made later) and moves
 * the intro on.
 */
public class OnboardFragment extends Fragment {
    /**
     * Key of the layout id in the fragment arguments.
     */
    private static final String ARG_LAYOUT = "layout";
    private View nextButton;

    public static OnboardFragment newInstance(int layoutRes) {
        OnboardFragment fragment = new OnboardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requireArguments throws when the fragment was created without arguments, so pages must
        // come from newInstance.
        return inflater.inflate(requireArguments().getInt(ARG_LAYOUT), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextButton = view.findViewById(R.id.btnNext);
        // Layouts without a btnNext view simply get no button handling.
        if (nextButton != null) {
            nextButton.setOnClickListener(v -> {
                if (getActivity() instanceof OnboardActivity) {
                    ((OnboardActivity) getActivity()).goToNextPage();
                }
            });
        }
        setAdVisible(isIntroAdReady());
    }

    /** The pager makes this page the shown one: the button follows the ad state. */
    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The view may not exist yet when the pager calls this; in that case setAdVisible does
            // nothing.
            setAdVisible(isIntroAdReady());
        }
    }

    private boolean isIntroAdReady() {
        return getActivity() instanceof OnboardActivity && ((OnboardActivity) getActivity()).getIntroAdReady();
    }

    /** Shows the "next" button once the intro's ad is settled. */
    public void setAdVisible(boolean visible) {
        if (nextButton != null) {
            // INVISIBLE keeps the button's space, so the page does not shift when it appears.
            nextButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view. Later setAdVisible calls are
        // ignored until a new view is created.
        nextButton = null;
        super.onDestroyView();
    }
}
