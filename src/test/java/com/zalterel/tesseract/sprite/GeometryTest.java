/*
 * Checks the plane geometry helpers: a line's distance to a point, where two lines cut, parallel
 * lines giving an infinite point, a copied line, and points sorted by their distance from the
 * origin.
 */
package com.zalterel.tesseract.sprite;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GeometryTest {

	@Test
	public void linesMeasureCutAndPointsSortByOrigin() {
		Linea axis = new Linea(new Punto(0, 0), new Punto(1, 0));
		// The x axis through (0, 0) and (1, 0) lies 3 from (5, 3), which is the point's y.
		assertEquals(3f, axis.distance(new Punto(5, 3)), 1e-6f);
		Linea diagonal = new Linea(new Punto(0, 0), new Punto(1, 1));
		// y = x and y = 2 - x meet at (1, 1).
		Punto cut = diagonal.getPuntoDeCorte(new Linea(new Punto(0, 2), new Punto(2, 0)));
		assertEquals(new Punto(1, 1), cut);
		// parallel lines never cut
		assertTrue(diagonal.getPuntoDeCorte(new Linea(new Punto(0, 1), new Punto(1, 2))).isInfinite());
		// a vertical line cuts a horizontal one, and a copy measures as its source
		assertEquals(new Punto(2, 0), new Linea(new Punto(2, 5), new Punto(2, 1)).getPuntoDeCorte(axis));
		assertEquals(3f, new Linea(axis).distance(new Punto(5, 3)), 1e-6f);

		List<Punto> points = Arrays.asList(new Punto(3, 4), new Punto(1, 1), new Punto(0, 2));
		Collections.sort(points);
		// Their distances from the origin are √2, 2 and 5, so (1, 1) sorts before (0, 2) and (3,
		// 4) comes last.
		assertEquals(Arrays.asList(new Punto(1, 1), new Punto(0, 2), new Punto(3, 4)), points);
		assertEquals(5f, points.get(2).getDistanceOrigin(), 1e-6f);
	}
}
