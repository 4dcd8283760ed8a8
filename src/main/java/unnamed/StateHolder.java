package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The main screen's action state: 1 success, 0 failure, 2 reset.
 */
public class StateHolder extends MutableLiveData<Integer> {
}
