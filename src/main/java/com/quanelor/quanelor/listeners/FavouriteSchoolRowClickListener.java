/*
 * Callback through which a favourite-school row click reports the row's position.
 */
package com.quanelor.quanelor.listeners;

public interface FavouriteSchoolRowClickListener {

    void onRowClick(int position);
}
