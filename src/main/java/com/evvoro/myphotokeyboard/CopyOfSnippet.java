/*
 * Builds candidate words from typed characters. It extends a prefix with later characters for as
 * long as some word in the supplied match list still starts with it. getInstance seeds two-letter
 * prefixes from the first character, each needing a match that also ends with the last typed
 * character. recursiveOperation then extends the candidates level by level and sets longestString.
 * getSuggestionList returns the collected candidates without repeats.
 */
package com.evvoro.myphotokeyboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CopyOfSnippet {
	private ArrayList<String> listOfMatchingWords;
	public String	longestString	=""	;
	public String[]	dict			;
	
	public CopyOfSnippet(String[] dictionary) {
		dict = dictionary;
		// longestString starts as the first dictionary entry and stays that way when no seed
		// prefix matches. An empty array throws here.
		longestString=dictionary[0];
	}
	
	char[] input;
	int index;
	String first;
	String last;
	ArrayList<String> finalResults = new ArrayList<String>();
	/**
	 * Reuses instance fields and clears finalResults on each call, so calls must not overlap;
	 * inputChars must hold at least one character.
	 */
	public String	getInstance(ArrayList<String> matchingWords, int position, char[] inputChars) {
		input = inputChars;
		listOfMatchingWords = matchingWords;
		first = input[0]+"";
		last = input[input.length-1]+"";
		ArrayList<SortingModel> wordList = new ArrayList<SortingModel>();
		for(index=1;index<input.length;index++){
			if(checkPossible((first+input[index]).toCharArray())){
				if (!wordList.contains(first+input[index])) {
					wordList.add(new SortingModel((first+input[index]),index));
				}
			}
		}
		
		finalResults.clear();
		if(wordList.size()>0)
		recursiveOperation(wordList);
		return longestString;
	}
	
	/**
	 * Candidates that reach the last input position go to finalResults. When a level yields no
	 * extension, longestString is the last finished candidate, or if none has finished, this
	 * level's first candidate. For example, input "helo" with the match list ["hello"] seeds "he",
	 * extends it to "hel", stops and returns "hel".
	 */
	private void recursiveOperation(ArrayList<SortingModel> primaryWordList){
		ArrayList<SortingModel> secondList = new ArrayList<SortingModel>();
		for (SortingModel primaryModel : primaryWordList) {
			if(primaryModel.position+1 == input.length)
			{
				finalResults.add(primaryModel.word);
				continue;
			}
			for (int i = primaryModel.position+1; i < input.length; i++) {
				if(checkPossible((primaryModel.word+input[i]).toCharArray(),false)){
					secondList.add(new SortingModel((primaryModel.word+input[i]),i));
				}
			}
		}
		if(secondList.size()>=1){
			recursiveOperation(secondList);
		}else{
			if(finalResults.size()>0){
				longestString=finalResults.get(finalResults.size()-1);
			}else{
				longestString= primaryWordList.get(0).word;
				for (SortingModel primarysub : primaryWordList) {
					finalResults.add(primarysub.word);
				}
			}
		}
	}
	
	private boolean checkPossible(char[] chars) {
		String tempWord="";
		boolean isMatch=false;
		for (char charac : chars) {
			tempWord += charac+"";
		}
		for (String check : listOfMatchingWords) {
			if(check.startsWith(tempWord) && check.endsWith(last)){
				isMatch=true;
			}
			else{
				isMatch=false;
			}
			if(isMatch) break;
		}
		return isMatch;
	}
	
	private boolean checkPossible(char[] chars,boolean temp) {
		String tempWord="";
		boolean isMatch=false;
		for (char charac : chars) {
			tempWord += charac+"";
		}
		for (String check : listOfMatchingWords) {
			isMatch=check.startsWith(tempWord);
			if(isMatch){
				break;
			}
		}
		return isMatch;
	}
	
	
	public ArrayList<String> getSuggestionList(){
		if(finalResults!=null){
			// The HashSet removes repeats but not order, so the list order after this call is
			// unspecified.
			Set set = new HashSet();
			set.addAll(finalResults);
			finalResults.clear();
			finalResults.addAll(set);
		}
		return finalResults;
	}
	
}
