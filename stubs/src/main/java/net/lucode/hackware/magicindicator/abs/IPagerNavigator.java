// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what an indicator shows.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);
}
