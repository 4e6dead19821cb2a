/*
 * Holds one quote's category, author and text, plus an id and a favorite flag. Only the three
 * strings have getters, so id and favorite can be set here but not read back.
 */
package com.calrirel.niti.hindi.best.quotes.model;

public class Quote{
	private String id;
	private String category, 
			author,
			text;
	private boolean favorite;
	
	public Quote(){
		
	}
	
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
