package com.evlevio.model;

/**
 * Event carrying a count, such as which login page to show.
 */
public class CountHolder {

    public int count;
}
