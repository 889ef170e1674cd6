package com.ixnebex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to compare strings to a set of one or more pattern strings. Can be
 * used as an inclusive or exclusive filter. '*' and '?' are the wildcard
 * characters of a pattern.
 */
public class PatternFilter
{
  /**
   * Holds pattern strings, checked in insertion order by matches().
   */
  private List     patterns = new ArrayList();
  private boolean  exclude;

  /** Creates an instance based on the specified pattern argument string. */
  public PatternFilter (String pattern, boolean exclude)
  {
    // A null pattern leaves the list empty, so matches() then returns true only for an exclusive
    // filter.
    if (pattern !=null)
      this.patterns.add (pattern);
    this.exclude = exclude;
  }

  /**
   * Creates an instance based on the list of pattern argument strings
   * contained in the list argument.
   */
  public PatternFilter (List list, boolean exclude)
  {
    // The list elements are cast to String in matches(), so each must be a String.
    this.patterns.addAll (list);
    this.exclude = exclude;
  }

  /** Returns true if the str argument matches one of the internal patterns. */
  public boolean matches (String str)
  {
    boolean m = false;

    // The first matching pattern decides: an exclusive filter rejects the string, an inclusive
    // one accepts it.
    for (int i = 0; i < this.patterns.size(); i++) {
      m = matchesPattern (str, (String)this.patterns.get(i));
      if (m)
        return (!exclude);
    }

    // With no patterns m stays false, so an exclusive filter accepts every string and an inclusive
    // one rejects every string.
    if (exclude)
      return (!m);
    else
      return (m);
  }


  /** Compares the str against the curr_pattern. */
 private boolean matchesPattern (String str, String curr_pattern)
  {
    // pPos indexes the pattern and cPos indexes str; the loop stops when either runs out.
    int  pPos, p1, q1;
    int  cPos = 0;

    // step through each character in the pattern string until the end of the
    // pattern or until cPos reaches the end of the str string. '*' and '?'
    // are special characters. All others just have to match each other.
    for (pPos=0; pPos<curr_pattern.length()  &&
                 cPos<str.length(); pPos++) {
      
      // get the current character from the pattern string and check for
      // a special char.
      switch (curr_pattern.charAt(pPos)) {
        // match any single char.
        case '?': cPos++;
                  break;

        // match a range of characters.
        case '*': if (pPos == curr_pattern.length()-1) {
                    // a trailing '*' takes the rest of the str string.
                    cPos = str.length();
                    break;
                  }
                  
                  // find the next wildcard, '*' or '?', after this one.
                  p1 = curr_pattern.indexOf ('*', pPos+1);
                  // Only positions greater than 1 count as a found wildcard, so the nearer of '*'
                  // and '?' beyond index 1 is chosen.
                  q1 = curr_pattern.indexOf ('?', pPos+1);
                  if (q1 > 1  &&  ((p1 > 1  &&  q1 < p1)  ||  p1 <= 1))
                    p1 = q1;

                  // return false if two wildcards are next to each other.
                  if (p1-pPos == 1)  return (false);
                  // no further wildcard, use the rest of the pattern.
                  if (p1-pPos < 1)  p1 = curr_pattern.length();

                  // get the string between the wildcard and p1 and find
                  // that string in the str string. if not found, return
                  // false.
                  String s = curr_pattern.substring (pPos+1, p1);
                  // The literal run is searched from cPos; a run that ends the pattern takes the
                  // last occurrence, so "a*c" against "abcbc" takes the "c" at index 4.
                  int found = (p1 == curr_pattern.length()) ? str.lastIndexOf (s)
                                                            : str.indexOf (s, cPos);
                  // A literal run that cannot be found anywhere after cPos fails the whole
                  // pattern.
                  if (found == -1  ||  found < cPos)  return (false);

                  // the loop bumps pPos up to p1.
                  pPos = p1 - 1;

                  // continue in str after the found string.
                  cPos = found + s.length();
                  break;

        // if it isn't a special char, literal match is required.
        default:  if (curr_pattern.charAt(pPos) == str.charAt(cPos))
                    cPos++;
                  else
                    return (false);
                
      }
    }

    // make sure that we end up at the corresponding ends of a and b
    if (cPos==str.length() && pPos==curr_pattern.length()-1  &&
        curr_pattern.charAt(pPos) == '*')
      pPos++;

    // Both strings must be used up exactly; "ab?" against "ab" leaves pPos at 2 and fails.
    if (cPos==str.length() && pPos==curr_pattern.length())
      return (true);
    else
      return (false);
  }
}
