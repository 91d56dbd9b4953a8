/*
 * Represents a 2D point whose distance from the origin is computed once at construction and used
 * to order points. Each point also keeps a list of Linea references that add appends in pairs, and
 * consequence reports by identity whether a given line is among them. The no-argument constructor
 * leaves both coordinates at negative infinity, which isInfinite detects.
 */
package com.zalterel.tesseract.sprite;

import java.util.ArrayList;
import java.util.List;

public class Punto implements Comparable<Punto> {

	/**
	 * Negative infinity marks a point whose coordinates were never set.
	 */
	private float x = Float.NEGATIVE_INFINITY;
	private float y = Float.NEGATIVE_INFINITY;
	private float ofOrigen = Float.NEGATIVE_INFINITY;
	private List<Linea> lineas = null;
	
	public Punto(){
		lineas = new ArrayList<Linea>();
	}
	
	public Punto(float x, float y){
		this.x = x;
		this.y = y;
		// The distance is computed once here; x and y have no setters in this class, so the value
		// stays valid.
		ofOrigen = distance(0f, 0f);
		lineas = new ArrayList<Linea>();
	}
	
	public Punto (Punto origen){
		this.x = origen.x;
		this.y = origen.y;
		// Only the coordinates are copied; the new point starts with an empty line list.
		ofOrigen = distance(0f, 0f);
		lineas = new ArrayList<Linea>();
	}
	
	public float getX() {
		return x;
	}
	public float getY() {
		return y;
	}
	
	public boolean equals(float x, float y){
		return (this.x == x) && (this.y == y);
	}
	
	public boolean isInfinite(){
		return Float.isInfinite(x) || Float.isInfinite(y); 
	}
		
	public boolean isMoreUp(Punto other){
		// Smaller y counts as higher, matching canvas coordinates, where y grows downward.
		return y < other.y;
	}
	
	public boolean isMoreBottom(Punto other){
		return y > other.y;
	}
	
	public boolean isMoreLeft(Punto other){
		return x < other.x;
	}
	
	public boolean isMoreRight(Punto other){
		return x > other.x;
	}
	
	public float distance(Punto other){
		return distance(other.x, other.y);
	}
	
	public float distance(float x, float y){ 
	    // Euclidean distance, for example (3,4) measured from (0,0) gives 5.
	    return (float) Math.sqrt((x - this.x) * (x - this.x) + (y - this.y)*(y - this.y));
	}
	
	/**
	 * Obter distancia respecto al origen.
	 * @return
	 */
	public float getDistanceOrigin(){
		return ofOrigen;
	}
	
	/**
	 * Añadir lineas a ésta lista que lo identifiquen.
	 * @param a
	 * @param b
	 */
	public void add(Linea a, Linea b){
		lineas.add(a);
		lineas.add(b);
	}
	
	public boolean consequence(Linea l){
		for (Linea a : lineas){
			// The comparison is by reference, so an equal but distinct Linea does not match.
			if (l == a) return true;
		}
		return false;
	}
	
	@Override
	public int compareTo(Punto another) {
		// Ordering uses only the distance from the origin, so (3,4) and (4,3) compare as 0 even
		// though equals is false.
		return ofOrigen < another.ofOrigen ? -1 : ofOrigen > another.ofOrigen ? 1 : 0;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof Punto){
			Punto p = (Punto) o;
			return (x == p.x && y == p.y);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// A constant hash keeps the contract with equals, because equal points always get the same
		// hash.
		return 0;
	}
	
}
