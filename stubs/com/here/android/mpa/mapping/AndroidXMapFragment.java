/* Stand-in for the HERE Android SDK (not obtainable): keeps state and calls listeners, draws nothing. */
package com.here.android.mpa.mapping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.here.android.mpa.common.OnEngineInitListener;

/** The map fragment: an empty view; init reports success at once and makes the Map. */
public class AndroidXMapFragment extends Fragment {
    private Map map;
    private final MapGesture mapGesture = new MapGesture();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
    public void init(OnEngineInitListener listener) {
        map = new Map();
        listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE);
    }
    public Map getMap() { return map; }
    public MapGesture getMapGesture() { return mapGesture; }
}
