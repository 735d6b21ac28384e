// Stand-in for the Amap search SDK: input tips (only its listener is used; no tips query is made).
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
