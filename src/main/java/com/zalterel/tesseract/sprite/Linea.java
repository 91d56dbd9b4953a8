package com.zalterel.tesseract.sprite;

/**
 * 2D line through two points, kept as Ax + By + C = 0.
 */
public class Linea implements Comparable<Linea> {
	private Punto start;
	private Punto stop;
	private float A;
	private float B;
	private float C;
	private float sqrt;
	
	public Linea() {
		this.A = this.B = this.C = this.sqrt = 0;
		this.start = new Punto();
		this.stop = new Punto();
	}
	
	/**
	 * Copies only the end points; A, B and C stay zero, so distance here divides by zero.
	 */
	public Linea(Linea src) {
		this.A = this.B = this.C = this.sqrt = 0;
		this.start = new Punto(src.start.getX(), src.start.getY());
		this.stop = new Punto(src.stop.getX(), src.stop.getY());
	}
	
	/**
	 * The points are stored by reference, not copied.
	 */
	public Linea(Punto start, Punto stop) {
		this.start = start;
		this.stop = stop;
		calcEcuacion();
	}
	
	/**
	 * Moves only the end point without recomputing the equation.
	 */
	public void followDraw(float x, float y) {
		this.stop = new Punto(x,y);
	}
	
	public boolean isEmpty(float x, float y) {
		return start.equals(x, y);
	}
	
	private void calcEcuacion() {
		// recta en forma general Ax + By + C = 0 que pasa por start y stop
		this.A = stop.getY() - start.getY();
		this.B = start.getX() - stop.getX();
		this.C = stop.getX() * start.getY() - start.getX() * stop.getY();	
		// Norm of the normal, used to scale distance; zero when start equals stop.
		this.sqrt = (float)Math.sqrt(this.A * this.A + this.B * this.B);
	}
	
	public Punto getPuntoDeCorte(Linea l) {
		if((this.A == l.A && this.B == l.B)) { 	//no hay corte, es imposible que hayan representado la misma linea
			// Equal coefficients mean parallel lines, reported as a point at infinity, which
			// isValid rejects.
			return new Punto(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY); 
		} 
		// Divides by l.A and this.B, so vertical or horizontal lines give infinite or NaN results.
		float corteX = (((l.B / l.A) * (this.C / this.B)) - (l.C / l.A));
		corteX = corteX / (1 - ((l.B / l.A) * (this.A / this.B)));
		float corteY = -(this.A / this.B) * corteX - (this.C / this.B);
        return new Punto(corteX, corteY);
	}

	public boolean isValid() {
		return !(start.isInfinite() || stop.isInfinite());
	}
	
	public float distance(Punto punto) {
		// Perpendicular distance, e.g. line y = 0 through (0,0) and (1,0) has A 0, B -1, so the
		// point (5,3) is 3 away.
		return Math.abs((this.A * punto.getX() + this.B * punto.getY() + this.C) / this.sqrt);
	}
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof Linea) return false;
		return false;
	}

	@Override
	public int compareTo(Linea l) {
		return 0;
	}

	@Override
	public int hashCode() {
		return 0;
	}
}
