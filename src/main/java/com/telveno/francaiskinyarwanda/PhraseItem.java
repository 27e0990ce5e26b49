/*
 * Holds one phrase with its id and a second text, titleKinya, with a getter and setter for each
 * field and a toString that joins the two texts.
 */
package com.telveno.francaiskinyarwanda;

public class PhraseItem
{
	private int phraseId;
	private String phrase;
	private String titleKinya;	
	
	public PhraseItem(int phraseId, String phrase, String titleKinya)
	{
		this.phraseId = phraseId;
		this.phrase = phrase;
		this.titleKinya = titleKinya;
	}
	
	/**
	 * phraseId keeps its default 0 with this constructor.
	 */
	public PhraseItem(String phrase, String titleKinya)
	{
		this.phrase = phrase;
		this.titleKinya = titleKinya;
	}
	
	public String getPhrase()
	{
		return phrase;
	}

	public void setPhrase(String phrase)
	{
		this.phrase = phrase;
	}

	public String getTitleKinya()
	{
		return titleKinya;
	}
	
	public void setTitleKinya(String titleKinya)
	{
		this.titleKinya = titleKinya;
	}
	
	public int getPhraseId()
	{
		return phraseId;
	}
	
	public void setPhraseId(int phraseId)
	{
		this.phraseId = phraseId;
	}	
	
	@Override
	public String toString()
	{
		// Two lines, phrase then titleKinya, for example "a\nb".
		return phrase + "\n" + titleKinya;
	}
}
