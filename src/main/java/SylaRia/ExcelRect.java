package SylaRia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An A1-style cell range such as "A2:E3". left and right are the two corners' column numbers
 * (A=1, Z=26, AA=27); the rows are parsed for the validity check alone.
 */
public class ExcelRect
{
  // Up to three letters and seven digits, as wide as Excel's own XFD1048576, so no number overflows.
  private static final Pattern CELL = Pattern.compile("([A-Z]{1,3})([1-9][0-9]{0,6})");

  public int left;
  public int right;
  private boolean m_bValid;

  /**
   * Malformed text does not throw here: it gives a range whose IsValid() is false.
   */
  public ExcelRect(String range)
  {
    String[] corners = range.split(":", -1);
    if (corners.length != 2) return;
    int[] first = parseCell(corners[0]);
    int[] second = parseCell(corners[1]);
    if (first == null || second == null) return;

    this.left = first[0];
    this.right = second[0];
    this.m_bValid = (first[0] <= second[0] && first[1] <= second[1]);
  }

  public boolean IsValid()
  {
    return this.m_bValid;
  }

  // "AB12" gives column 28 and row 12; any other form gives null.
  private static int[] parseCell(String cell)
  {
    Matcher m = CELL.matcher(cell);
    if (!m.matches()) return null;

    int col = 0;
    for (char c : m.group(1).toCharArray()) col = col * 26 + (c - 'A' + 1);
    return new int[] { col, Integer.parseInt(m.group(2)) };
  }
}
