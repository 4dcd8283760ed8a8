/*
 * Exposes a StateHolder that other code reads and sets through three integer codes: 1 for success,
 * 0 for failure and 2 after a reset.
 */
package com.cynedor.radar.weatherforecast.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import unnamed.StateHolder;

public class ActionViewModel extends AndroidViewModel{
    private final StateHolder stateHolder;

    public ActionViewModel(@NonNull Application application) {
        super(application);
        this.stateHolder = new StateHolder();
    }

    public StateHolder getState(){
        return stateHolder;
    }

    /**
     * Maps true to 1 and false to 0.
     */
    public void setState(boolean isSuccess){
        int state = 0;
        if(isSuccess){
            state = 1;
        }
        this.stateHolder.setValue(state);
    }

    /**
     * 2 is distinct from both results of setState.
     */
    public void resetState(){
        stateHolder.setValue(2);
    }
}
