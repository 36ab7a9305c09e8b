package SylaRia;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes text the way the document carries it: the standard Base64 of its UTF-8 bytes, on one
 * line.
 */
public class FunctionLib
{
  public static String BS64Encode_UTF8(String value)
  {
    return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
  }

  // "" decodes to "", the Value of a cell that was never set.
  public static String BS64Decode_UTF8(String value)
  {
    return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
  }
}
