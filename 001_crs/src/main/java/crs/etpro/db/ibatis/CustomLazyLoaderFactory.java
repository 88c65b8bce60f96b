/*
 * An iBATIS lazy-loader factory that answers each request with a new CustomResultLoader. The
 * loader gets the same client, statement name, parameter object and target type.
 */
package crs.etpro.db.ibatis;

import com.ibatis.sqlmap.engine.impl.SqlMapClientImpl;
import com.ibatis.sqlmap.engine.mapping.result.loader.IResultLoader;
import com.ibatis.sqlmap.engine.mapping.result.loader.LazyLoaderFactory;

public class CustomLazyLoaderFactory implements LazyLoaderFactory {

  public IResultLoader createInstance(SqlMapClientImpl client, String statementName, Object parameterObject, Class targetType) {
    return new CustomResultLoader(client, statementName, parameterObject, targetType);
  }

}
