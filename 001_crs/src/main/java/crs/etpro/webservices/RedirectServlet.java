/*
 * Answers GET requests with a temporary redirect into the static site, choosing the Italian or
 * English folder from the language LanguageUtil gives for the default locale id.
 */
package crs.etpro.webservices;

import crs.etpro.core.util.LanguageUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RedirectServlet extends HttpServlet
{
  @Override
  public void doGet ( final HttpServletRequest req, final HttpServletResponse res ) throws ServletException, IOException
  {
    final String language = LanguageUtil.getLanguage( LanguageUtil.getDefaultLocaleId() );
    res.setContentType( "text/plain" );
    res.setStatus( HttpServletResponse.SC_MOVED_TEMPORARILY );
    // Only the exact string "It" picks the Italian folder; anything else, including null or other
    // casing, falls back to English.
    if ( "It".equals( language ) ) res.setHeader( "Location", "/clone/it/" );
    else res.setHeader( "Location", "/clone/en/" );
  }
}
