// Stand-in for the model classes of Roomigrant (dev.matrix.roomigrant.model), which no Maven
// repository serves: just the SchemeInfo, TableInfo and IndexInfo that the generated
// FreshRSSDabatabase_Migrations.buildScheme() builds, holding the scheme of each database version.
package dev.matrix.roomigrant.model

/** The tables of the database at [version], by name. */
class SchemeInfo(val version: Int, val tables: Map<String, TableInfo>)

/** A table of [scheme]: its name, the SQL that creates it and its indices by name. */
class TableInfo(val scheme: SchemeInfo, val name: String, val createSql: String, val indices: Map<String, IndexInfo>)

/** An index of [table]: its name and the SQL that creates it. */
class IndexInfo(val table: TableInfo, val name: String, val createSql: String)
