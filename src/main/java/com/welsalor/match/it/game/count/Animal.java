package com.welsalor.match.it.game.count;

import com.welsalor.match.it.R;

import java.util.ArrayList;

/**
 * One countable animal picture. The value is its drawable resource id.
 */
public class Animal {
	private int value;

	public Animal(int value) {
		this.value = value;
	}

	/**
	 * Returns a new list each time, because callers remove the animals they have used.
	 */
	public static ArrayList<Animal> getListOfAllAnimals() {
		int[] drawables = { R.drawable.objc, R.drawable.objd, R.drawable.obje, R.drawable.objg,
				R.drawable.objh, R.drawable.objk, R.drawable.objl, R.drawable.objm, R.drawable.objo,
				R.drawable.objp, R.drawable.objr, R.drawable.objs, R.drawable.objt, R.drawable.objw,
				R.drawable.objz };
		ArrayList<Animal> list = new ArrayList<Animal>();
		for(int d : drawables) {
			list.add(new Animal(d));
		}
		return list;
	}

	public int getValue() {
		return value;
	}
}
