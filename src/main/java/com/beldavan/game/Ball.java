/*
 * Plain data holder for one ball's position, velocity and two flags.
 */
package com.beldavan.game;

public class Ball {
	double X;
	double Y;
	double VX;
	double VY;
	boolean addflg;
	boolean strongflg;
}
