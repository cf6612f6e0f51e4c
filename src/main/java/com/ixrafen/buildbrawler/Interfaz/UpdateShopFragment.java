/*
 * Four callbacks: two pass an int moneyAdd amount, one an int position.
 */
package com.ixrafen.buildbrawler.Interfaz;

public interface UpdateShopFragment {

    void UpdateShopAspects(int moneyAdd);

    void UpdateShop(int position);

    void UpdateNew();

    void UpdateShopMusic( int moneyAdd);
}
