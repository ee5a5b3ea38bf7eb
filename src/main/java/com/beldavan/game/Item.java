/*
 * Plain data holder for one item's integer position; Itemflg zero marks a free slot.
 */
package com.beldavan.game;

public class Item {
	int X;
	int Y;
	int Itemflg;
}
