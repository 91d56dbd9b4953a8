package com.zalterel.tesseract;

import java.util.Calendar;
import java.util.Random;

/**
 * Process-wide random source for game decisions. There is a single instance, seeded once from the
 * current time, so every caller shares the same sequence.
 */
public class Generator {
	
	private static Generator instance;
	
	private Random aRandom=null;
	
	
	private Generator()
	{
		aRandom = new Random(getSemilla());
	}
	
	/**
	 * Synchronized so two threads calling this first cannot each build their own instance.
	 */
	public static synchronized Generator getInstance()
	{
		if (instance==null)
		{
			instance = new Generator();
		}
		return instance;
	}
	
	private long getSemilla()
	{
		Calendar c= Calendar.getInstance();
		return c.getTimeInMillis();
	}
	

	/**
	 * Returns a value in 0..max-1. max must be positive.
	 */
	public int nextInt(int max)
	{
		return aRandom.nextInt(max);
	}
	
	/**
	 * Returns a value in min..max-1. For example, min 3 and max 7 give 3 to 6. max must be greater
	 * than min.
	 */
	public int nextInt(int min, int max) {
		
		return aRandom.nextInt(max-min)+min;
	}

	
	public boolean hasAttack()
	{
		return aRandom.nextInt(2)==0;
	}
	
	/**
	 * True with a chance of 1 in 5.
	 */
	public boolean hasNewDemon()
	{
		return aRandom.nextInt(5)==0;
	}
	
	/**
	 * Never true when isAir is already set. Otherwise true with a chance of 1 in 5.
	 */
	public boolean hasAirChange(boolean isAir)
	{
		if (isAir)
			return false;
		return aRandom.nextInt(5)==0;
	}
	
	public boolean hasBarrer() {
	
		return aRandom.nextInt(4)==0;
	}
	
	public boolean hasCaraCruz()
	{
		return aRandom.nextInt(2)==0;
	}

	// Shuffles the indices 1..n-1 and then picks a random first value
	// in 1..n-1 that differs from the second one.
	public int[] getValuesRoca(int numberOfNodes) {
		
		int[] result =new int[numberOfNodes];
		for(int i=0;i<numberOfNodes;i++) result[i]=i;
		 
		// Index 0 is never swapped, because both picks fall in 1..n-1. numberOfNodes must be at
		// least 3 for the two values to differ.
		for(int i=0;i<=numberOfNodes/2;i++)
		{
			int first=aRandom.nextInt(numberOfNodes-1)+1;
			int second=aRandom.nextInt(numberOfNodes-1)+1;
			int temp=result[first];
			result[first]=result[second];
			result[second]=temp;
		}
		
		result[0]=aRandom.nextInt(numberOfNodes-1)+1;
		// If the first value equals the second, it moves to the next value, wrapping from n-1 back
		// to 1. For example, with n 5, a clash on 4 gives 1.
		if (result[0]==result[1])
		{
			result[0]=result[0]+1==numberOfNodes?1:result[0]+1;
		}
		return result;
	}
	
	/**
	 * True with a chance of 1 in 17.
	 */
	public boolean hasMaxTry()
	{
		return aRandom.nextInt(17)==0;
	}
}
