/*
 * Empty AdEventAdapter subclass that inherits every callback unchanged; BoostAnimatorListener
 * passes a new instance to fetchAd.
 */
package app.home.fragment;

import app.ads.AdEventAdapter;

public final class HomeRefreshTask extends AdEventAdapter {
}
