package com.evlevio.model;

/**
 * Event carrying a number, such as the register step to show.
 */
public class NumberHolder {

    public int total;
}
