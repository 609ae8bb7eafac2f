package me.garsavio.GarsavioDoctorClient.Module.Problems.Model;

/**
 * Item class the old problem lists parse their rows into.
 */
public class ProblemItem extends Problem {
}
