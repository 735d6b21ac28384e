// Stand-in for the Amap 3D map SDK: a fragment holding a map view (only named as a field type).
package com.amap.api.maps;

import android.app.Fragment;

public class MapFragment extends Fragment {
}
