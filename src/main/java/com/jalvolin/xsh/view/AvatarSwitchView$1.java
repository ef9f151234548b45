package com.jalvolin.xsh.view;

/**
 * Every call to run throws a NullPointerException.
 */
public class AvatarSwitchView$1 implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
