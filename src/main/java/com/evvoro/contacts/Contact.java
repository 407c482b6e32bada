/*
 * An immutable value holder: the fields are set once in the constructor and only read through the
 * getters. type is kept as an int so it can be compared with the Phone.TYPE constants.
 */
package com.evvoro.contacts;

/**
 * A phone contact: name, number and the Phone.TYPE value of the number.
 */
public class Contact {
	private String name;
	private String number;
	private int type;

	public Contact(String name, String number, int type) {
		this.name = name;
		this.number = number;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public int getType() {
		return type;
	}
}
