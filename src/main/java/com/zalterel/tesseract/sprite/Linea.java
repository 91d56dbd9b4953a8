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
	 * Copies the end points and works out the equation again.
	 */
	public Linea(Linea src) {
		this.start = new Punto(src.start.getX(), src.start.getY());
		this.stop = new Punto(src.stop.getX(), src.stop.getY());
		calcEcuacion();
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
		float det = this.A * l.B - l.A * this.B;
		if(det == 0) { 	//no hay corte, es imposible que hayan representado la misma linea
			// A zero determinant means parallel lines, reported as a point at infinity, which
			// isValid rejects.
			return new Punto(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY); 
		} 
		// Cramer's rule, so vertical and horizontal lines cut too.
		float corteX = (this.B * l.C - l.B * this.C) / det;
		float corteY = (l.A * this.C - this.A * l.C) / det;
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
		if(o instanceof Linea) return start.equals(((Linea) o).start) && stop.equals(((Linea) o).stop);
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
