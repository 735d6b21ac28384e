// Stand-in for the Amap search SDK: an input tip (only named by the listener; no tips query is made).
package com.amap.api.services.help;

public class Tip {
}
