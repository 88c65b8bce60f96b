/*
 * Source of DAO instances by class, by default, or typed.
 */
package crs.etpro.db;

public interface IGenericDbFactory {
    
    public IGenericDao getDao(Class daoClass);
    
    public IGenericDao getDefaultDao();

    public <T> T getTypedDao(Class<T> daoClass);
}
