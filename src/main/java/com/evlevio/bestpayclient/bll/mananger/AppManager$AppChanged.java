package com.evlevio.bestpayclient.bll.mananger;

/**
 * Change callback that carries no data about what changed.
 */
public interface AppManager$AppChanged{
    public void onChanged();
}
