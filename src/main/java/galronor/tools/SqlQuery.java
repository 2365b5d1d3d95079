package galronor.tools;

import java.util.Vector;

/** 
 * a class for sql queries management 
 * The base form of the query is : 
 * 	SELECT mSelect1,mSelect2,...,mSelectN
 *	FROM mFrom1,mFrom2,....mFromN WHERE where1 AND where2 AND ... AND whereN
 *	
 * GROUP BY groupBy1,...groupByN
 *	ORDER BY orderBy1,...orderByN
 *
 *
 **/
public class SqlQuery {

final static private String NEWLINE = "\n" ;
private String modifier ; //LOW PRIORITY only for Mysql (and discouraged) [ DISTINCT | DISTINCTROW | ALL ]
private Vector fromTables ; // mFrom1,mFrom2,....mFromN
private Vector whereClauses ; // where1 AND where2 AND ... AND whereN
private Vector selectColumns ; //Select key word,  mSelect1,mSelect2,...,mSelectN
private Vector groupByColumns; //Group By1,...groupByN
private Vector orderByColumns; //Order By1,...orderByN
private Vector havingClauses; //Having
private Vector leftJoinTables; //Left join Tables 
private Vector leftJoinOnClauses; // Left join On



/**
 **  Constructor
 */
public SqlQuery(){
	modifier = "" ;
	fromTables = new Vector() ;
	whereClauses = new Vector();
	selectColumns = new Vector();
	groupByColumns= new Vector();
	orderByColumns= new Vector();
	havingClauses=new Vector() ; 
	leftJoinTables= new Vector();
	leftJoinOnClauses= new Vector() ;	
}
	
/**
 **set Modifiers
 * @param :  modifier
 ** \return : void
 */
public void  setModifier(String modifier)
{
	this.modifier= modifier ;
}
	
/**
 ** private method to add unique value in a vector
 * @pre: the parameters
 * @param: the vector: vectorString 
 * @param: the string to add in the vector : s;
 * \return: void 
 **/
private void   addUnique(Vector vectorString , Object s)
{
	
	// Duplicates are compared with equals, so adding the same clause twice keeps only the first
	// position.
	if (!vectorString.contains( s)  )
		vectorString.addElement( s);

}

private void addElement(Vector v, Object s)
{
	v.addElement(s);

}

/**
 ** private method to join elements of a vector, used when we don't need delimiters
 * @pre: the parameters
 * @param: the beginning string: str
 * @parma: vectorString 
 * @param: the separator : sep;
 * \return: a string 
 **/
private String join( String str, Vector v , String sep  ) 
{
	return joinWithDelimiters(str, v, sep, "", "");	
}
 


/**
 ** private method to join elements of a vector with delimiters
 * @pre: the parameters
 * @param: the beginning string: str
 * @parma: vectorString 
 * @param: the separator : sep;
 * \return: a string 
 **/

private String joinWithDelimiters( String str, Vector v , String sep, String leftDel, String rightDel)
 {
	String returnString = str;
	int i = 0 ;
	
	// An empty list drops the keyword too, so an empty clause list produces only a blank line.
	if(v.size() == 0) // nothing to do
		return "" ;
	
	for(i = 0 ; i < v.size() ; i++)
	{
		if(i > 0) 
			returnString +=sep ;
		
		returnString  += (leftDel + v.elementAt(i).toString() + rightDel);	
		// Each element is followed by a newline, so a separator comes after the newline of the
		// previous element.
		returnString += NEWLINE;
	}
	return returnString;
}



/**
***  private method to join elements of a vector with delimiters 
	when there is only one clause, no parenthesis are added.
***/
private String joinParenthesized( String str, Vector v , String sep, String leftDel, String rightDel)
 {
	
	String returnString = joinWithDelimiters(str, v, sep,leftDel,rightDel) ;
	int i = 0 ;
	
	if(returnString.equals(""))
		return "" ;
	
	
	if(v.size() == 1 ) // nothing to do
		return returnString ;
	
	
	i = returnString.indexOf("(");
	
	// Puts an opening parenthesis one character before the first opening delimiter and closes at
	// the end; requires a "(" after position 0 in the joined text.
	returnString = returnString.substring( 0 ,i - 1 ) +
		           "(" + returnString.substring(i-1) + ")" ;
	return returnString;
}



/**
**
** set Methods
**/

/**
 ** add the mFromColumns : s ;
 * @pre: the parameter s
 * @param: the From column: s ;
 ** \return : void 
 */		
public void addFrom(String s)
{
	addUnique( fromTables,  s) ;
}
	

/**
 ** add the mFromColumnsForLeftJoin : s ;
 * @pre: the parameter s
 * @param: the From column: s ;
 ** \return : void 
 */		
public void addLeftJoinTable(String s)
{
	addUnique( leftJoinTables,  s) ;
}


/**
 ** add the whereClause : s
 * @pre: the parameter s
 * @param: the Where to add
 ** \return : void 
 */
public void addWhere(String s)
{
	addUnique( whereClauses,  s) ;
}


/**
 ** add Several Where(' OR ')
 * @pre: the parameter v
 * @param: the vector of string : v
 ** \return : void 
 */
public void addWhereOr(Vector v)
{

	String orWhere  = "" ;
	int i;

	for(i = 0 ; i < v.size() ; i++)
	{
		// Each alternative is wrapped in parentheses; an empty vector adds no where clause.
		orWhere += " (" + v.get(i) + ") " ; 
			
		if (i < v.size()-1 )
			orWhere += "OR" ;
	}
	
	if (v.size() > 0)
		addWhere(orWhere);
		
}



/**
 ** add the left Join on clause : s
 * @pre: the parameter s
 * @param: the left Join on  Where to add
 ** \return : void 
 */
public void addLeftJoinOn(String s)
{
	addUnique(leftJoinOnClauses,  s) ;
}

/**
 ** add the Group By columns: s
 * @pre: the parameter s
 * @param: the column  Where to add
 ** \return : void 
 */
public void addGroupBy(String s)
{
	addUnique( groupByColumns,  s) ;
}


/**
 ** Add the Order by columns: s
 * @pre: the parameter s
 * @param: the column  Where to add
 ** \return : void 
 */
public void addOrderBy(String s)
{
	addUnique( orderByColumns,  s) ;
}


/**
 ** Add the select columns: s
 * @pre: the parameter s
 * @param: the column where to add
 ** \return : void 
 */
public void addSelect(String s)
{
	// Select columns keep duplicates, unlike the other lists.
	addElement( selectColumns,  s) ;
}


/**
 ** Add the Having Clause: s
 * @pre: the parameter s
 * @param: the Having clause
 ** \return : void 
 */
public void addHaving(String s)
{
	addUnique( havingClauses,  s) ;
}




/**
**
** get Methods
**/



/**
***  private method to join left joins 
***/
private String buildLeftJoins()
 {
	
	int i = 0 ;
	String returnString = "";
	
	// Tables and ON clauses are paired by position, so they must be added in matching order.
	if(leftJoinOnClauses.size() != leftJoinTables.size())
		return "[Incorrect request : the number of Left join tables doesn't match the number of left join ON clauses]" ;
	

	for(i = 0 ; i < leftJoinTables.size() ; i++)
	{
		
		returnString +=  " LEFT JOIN " + leftJoinTables.elementAt(i).toString();
		returnString += " ON " +  leftJoinOnClauses.elementAt(i).toString(); 
		returnString += NEWLINE;
	}
	return returnString;
}



public String toString()
{

	String query = "";
	
	// The modifier (such as DISTINCT) follows the SELECT keyword.
	query = join(" SELECT " + (modifier.length() > 0 ? modifier + " " : ""), selectColumns, ",") + NEWLINE;
	query += join(" FROM ", fromTables, ",") + NEWLINE;
	query += buildLeftJoins() + NEWLINE;
	// Each where clause is parenthesized so OR inside one clause cannot bind across the AND.
	query += joinWithDelimiters(" WHERE ", whereClauses, " AND ","(",")") + NEWLINE;
	query += join(" GROUP BY ", groupByColumns, ",") + NEWLINE;
	query += join(" HAVING ", havingClauses, " AND ") + NEWLINE;
	query += join(" ORDER BY ", orderByColumns, ",")+NEWLINE;
		
	
	return query;
}

public Object clone()
{
	SqlQuery sq = new SqlQuery();
	
	// copy each clause list
	sq.fromTables = (Vector)fromTables.clone();
	sq.groupByColumns = (Vector)groupByColumns.clone();
	sq.havingClauses = (Vector)havingClauses.clone();
	sq.leftJoinOnClauses=(Vector)leftJoinOnClauses.clone();
	sq.leftJoinTables=(Vector)leftJoinTables.clone();
	sq.orderByColumns = (Vector)orderByColumns.clone();
	sq.modifier= modifier;
	sq.selectColumns = (Vector)selectColumns.clone();
	sq.whereClauses = (Vector)whereClauses.clone();
	
	return sq;
}

	
}
